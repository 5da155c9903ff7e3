/*
 * Adds a transformer for classes from the system class loader. In classes under net/valvivo/, the
 * body of each ExpectPlatform method is replaced: its arguments are pushed and the same static
 * method on the loader's Impl class is called. Classes under net/minecraft/ go through MixinHost,
 * and classes left unchanged return null.
 */
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Host glue, no real counterpart: the loader agent. Stands in for what the mod loader and
 * Architectury do to classes as they load: {@code @ExpectPlatform} bodies become a call to the
 * loader's {@code Impl} class, and the mods' mixins are applied through sponge-mixin.
 */
public final class Agent {
    private static final String EXPECT_PLATFORM = "Ldev/architectury/injectables/annotations/ExpectPlatform;";

    private Agent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        MixinHost.boot();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || loader != ClassLoader.getSystemClassLoader()) return null;
                try {
                    byte[] out = name.startsWith("net/valvivo/") ? expectPlatform(bytes) : bytes;
                    if (name.startsWith("net/minecraft/")) out = MixinHost.transform(name.replace('/', '.'), out);
                    return out == bytes ? null : out;
                } catch (Throwable failure) {
                    failure.printStackTrace();
                    throw failure;
                }
            }
        });
    }

    /** Each {@code @ExpectPlatform} method of a.b.C forwards to a.b.loader.CImpl, as Architectury wires it. */
    static byte[] expectPlatform(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        int slash = node.name.lastIndexOf('/');
        String impl = node.name.substring(0, slash) + "/" + Loader.NAME + node.name.substring(slash) + "Impl";
        boolean changed = false;
        for (MethodNode method : node.methods) {
            if (method.invisibleAnnotations == null
                    || method.invisibleAnnotations.stream().map(a -> a.desc).noneMatch(EXPECT_PLATFORM::equals)) continue;
            method.instructions.clear();
            method.tryCatchBlocks.clear();
            method.localVariables = null;
            int slot = 0;
            for (Type arg : Type.getArgumentTypes(method.desc)) {
                method.instructions.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
                slot += arg.getSize();
            }
            method.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, impl, method.name, method.desc, false));
            method.instructions.add(new InsnNode(Type.getReturnType(method.desc).getOpcode(Opcodes.IRETURN)));
            changed = true;
        }
        if (!changed) return bytes;
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }
}
