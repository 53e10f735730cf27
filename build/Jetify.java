/*
 * Runs the AndroidX Jetifier over each .aar file in the directory given as the first argument. It
 * writes the rewritten copy, under the same name, into the directory given as the second argument,
 * which it creates if needed.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
import java.io.File; import java.util.*;
public class Jetify { public static void main(String[] a) {
  File in = new File(a[0]), out = new File(a[1]); out.mkdirs();
  Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
      false, false, true, false, false, null); // reversed, rewritingSupportLib, fallbackIfTypeMissing, ambiguousPkgs, stripSigs, dataBinding
  Set<FileMapping> s = new HashSet<>();
  // listFiles returns null when the input path is not a readable directory, and the loop then
  // fails with a NullPointerException.
  for (File f : in.listFiles((d, n) -> n.endsWith(".aar"))) s.add(new FileMapping(f, new File(out, f.getName())));
  p.transform2(s, true /* copy unchanged too */, false); } }
