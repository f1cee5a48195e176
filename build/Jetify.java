// Build step of build/resources.sh: what Android's Jetifier does for an AndroidX app. An AAR
// still built against the old support library (SmartRefreshLayout's kernel) names
// android.support classes; each class of such a jar is rewritten to name their AndroidX
// counterparts, which this build holds. Jars that name none of these are left as they are.
// Usage: java -cp <asm, asm-commons> build/Jetify.java <jar>...   (each jar rewritten in place)
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Jetify {
    // support name (or package prefix) -> AndroidX name, most specific first
    private static final String[][] NAMES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    private static boolean renamed;

    private static final Remapper REMAPPER = new Remapper(Opcodes.ASM9) {
        @Override
        public String map(String name) {
            for (String[] pair : NAMES) {
                if (name.startsWith(pair[0])) {
                    renamed = true;
                    return pair[1] + name.substring(pair[0].length());
                }
            }
            return name;
        }
    };

    public static void main(String[] args) throws Exception {
        byte[] marker = "android/support/".getBytes(StandardCharsets.UTF_8);
        for (String arg : args) {
            Path jar = Paths.get(arg);
            ByteArrayOutputStream rewritten = new ByteArrayOutputStream();
            boolean changed = false;
            try (ZipFile zip = new ZipFile(jar.toFile());
                 ZipOutputStream out = new ZipOutputStream(rewritten)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    byte[] bytes;
                    try (InputStream in = zip.getInputStream(entry)) {
                        bytes = in.readAllBytes();
                    }
                    if (entry.getName().endsWith(".class") && contains(bytes, marker)) {
                        // AndroidX keeps a few support names of its own (android/support/v4/os/...)
                        renamed = false;
                        ClassWriter writer = new ClassWriter(0);
                        new ClassReader(bytes).accept(new ClassRemapper(writer, REMAPPER), 0);
                        if (renamed) {
                            bytes = writer.toByteArray();
                            changed = true;
                        }
                    }
                    out.putNextEntry(new ZipEntry(entry.getName()));
                    out.write(bytes);
                    out.closeEntry();
                }
            }
            if (changed) {
                try (OutputStream file = Files.newOutputStream(jar)) {
                    rewritten.writeTo(file);
                }
            }
        }
    }

    private static boolean contains(byte[] bytes, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= bytes.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (bytes[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
