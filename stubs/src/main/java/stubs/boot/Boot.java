// The host's loader (as Fabric Loader's): reads fabric.mod.json, applies the mods' mixins, then starts the game once per JVM.
package stubs.boot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Boot {
    private static ClassLoader gameLoader;
    private static final ByteArrayOutputStream STARTUP_LOG = new ByteArrayOutputStream();

    private Boot() {
    }

    /** Boots the game on first call and returns the class loader it runs in. */
    public static synchronized ClassLoader boot() throws Exception {
        if (gameLoader != null) {
            return gameLoader;
        }
        ClassLoader parent = Boot.class.getClassLoader();
        List<String> modIds = new ArrayList<>();
        List<String> mainEntrypoints = new ArrayList<>();
        List<String> clientEntrypoints = new ArrayList<>();
        List<String> mixinConfigs = new ArrayList<>();
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                modIds.add(mod.get("id").getAsString());
                JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
                addStrings(entrypoints.get("main"), mainEntrypoints);
                addStrings(entrypoints.get("client"), clientEntrypoints);
                addStrings(mod.get("mixins"), mixinConfigs);
            }
        }

        TransformingClassLoader loader = new TransformingClassLoader(parent);
        MixinServiceStub.loader = loader;
        MixinBootstrap.init();
        mixinConfigs.forEach(Mixins::addConfiguration);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        MixinServiceStub.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinServiceStub.transformerFactory().createTransformer();
        loader.setTransformer(transformer);

        Thread.currentThread().setContextClassLoader(loader);
        PrintStream out = System.out;
        PrintStream err = System.err;
        System.setOut(new PrintStream(new TeeOutputStream(out, STARTUP_LOG), true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(new TeeOutputStream(err, STARTUP_LOG), true, StandardCharsets.UTF_8));
        try {
            loader.loadClass("stubs.Host").getMethod("start", List.class, List.class, List.class)
                    .invoke(null, modIds, mainEntrypoints, clientEntrypoints);
            // Applies every mixin whose target is not loaded yet, so that one that fails stops the start here.
            MixinEnvironment.getCurrentEnvironment().audit();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        gameLoader = loader;
        return loader;
    }

    /** What the start printed (log lines included). */
    public static String startupLog() {
        return STARTUP_LOG.toString(StandardCharsets.UTF_8);
    }

    private static final class TeeOutputStream extends OutputStream {
        private final OutputStream first;
        private final OutputStream second;

        TeeOutputStream(OutputStream first, OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void write(int b) throws IOException {
            first.write(b);
            second.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            first.write(b, off, len);
            second.write(b, off, len);
        }

        @Override
        public void flush() throws IOException {
            first.flush();
        }
    }

    private static void addStrings(JsonElement element, List<String> into) {
        if (element != null) {
            // An object entry is read by its value key. Fabric Loader reads entrypoint objects the
            // same way, but it reads object entries under mixins by their config key.
            element.getAsJsonArray().forEach(e -> into.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString()));
        }
    }
}
