// Stand-in for Fabric Loader's Knot launcher: reads fabric.mod.json, hands the mod's mixin configs to
// the real Mixin library, loads game and mod classes through its transformer, calls the entrypoints
// and starts the stand-in game. It is also Mixin's service, found under META-INF/services.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class Knot extends MixinServiceAbstract implements IGlobalPropertyService, IClassProvider, IClassBytecodeProvider {
    private static final ClassLoader APP = Knot.class.getClassLoader();
    private static final Map<String, IPropertyKey> KEYS = new HashMap<>();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformer transformer;

    /** Defines game and mod classes itself, each after the Mixin transformer; the rest come from the class path. */
    private static final ClassLoader LOADER = new ClassLoader(APP) {
        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith("net.") || name.startsWith("net.fabricmc.loader.impl.")) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> c = findLoadedClass(name);
                if (c != null) return c;
                byte[] bytes = transformer.transformClassBytes(name, name, read(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    };

    static void launch(String side) throws Exception {
        JsonObject mod;
        // Only the one fabric.mod.json that the class path yields first is read, so a single mod
        // is loaded. Fabric Loader reads the metadata of every mod it finds.
        try (InputStream in = APP.getResourceAsStream("fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(side.equals("client") ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        for (JsonElement e : mod.getAsJsonArray("mixins")) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
            if (o == null) Mixins.addConfiguration(e.getAsString());
            else if (!o.has("environment") || o.get("environment").getAsString().matches("\\*|" + side)) Mixins.addConfiguration(o.get("config").getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        Thread.currentThread().setContextClassLoader(LOADER);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // A server launch runs only the main entrypoints, unlike Fabric Loader, which also runs
        // the server entrypoints on a dedicated server.
        for (String[] kind : side.equals("client") ? new String[][] {{"main", "onInitialize"}, {"client", "onInitializeClient"}} : new String[][] {{"main", "onInitialize"}}) {
            // Each entrypoint must be a plain class-name string built by its no-argument
            // constructor. Fabric also accepts objects with an adapter and value, and references
            // to fields or methods.
            for (JsonElement e : entrypoints.getAsJsonArray(kind[0])) {
                Class<?> c = Class.forName(e.getAsString(), true, LOADER);
                c.getMethod(kind[1]).invoke(c.getConstructor().newInstance());
            }
        }
        Class.forName(side.equals("client") ? "net.minecraft.class_310" : "net.minecraft.server.MinecraftServer", true, LOADER)
                .getMethod("main", String[].class).invoke(null, (Object) new String[0]);
    }

    private static byte[] read(String name) throws ClassNotFoundException {
        try (InputStream in = APP.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    // IMixinService
    @Override public String getName() { return "Knot (stand-in)"; }
    @Override public boolean isValid() { return true; }
    @Override public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
        super.offer(internal);
    }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return APP.getResourceAsStream(name); }
    @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
    @Override public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() { return MixinEnvironment.CompatibilityLevel.JAVA_17; }

    // IClassProvider
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, APP); }

    // IClassBytecodeProvider
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(read(name.replace('/', '.'))).accept(node, flags);
        return node;
    }

    // IGlobalPropertyService
    @Override public IPropertyKey resolveKey(String name) { return KEYS.computeIfAbsent(name, n -> new IPropertyKey() {}); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
    @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
    @Override public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = PROPERTIES.get(key);
        return value != null ? value.toString() : defaultValue;
    }
}
