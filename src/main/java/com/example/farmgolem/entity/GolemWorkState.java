package com.example.farmgolem.entity;

/**
 * Synced by ordinal and saved by name, so do not reorder or rename constants.
 */
public enum GolemWorkState 
{
    IDLE,          // 完全に停止/待機
    STARTING_UP,   // 起動アニメーション中
    STOPPING,      // 停止アニメーション中
    // 作業の停止・移動状態
    STANDING,      // ワークサイトで立ち休憩中（クールダウン中）
    WALKING,       // ワークサイトへ移動中
    // 実際の作業実行状態
    TILLING,       // 畑を耕している
    HARVESTING,    // 作物を収穫している
    PLANTING,      // 種を植えている
    FERTILIZING,   // 肥料を撒いている
    COMPOSTING,    // コンポスターから骨粉を取っている
    // 配達中
    DELIVERING;

    public static GolemWorkState getDefault() 
    {
        return IDLE;
    }
}
