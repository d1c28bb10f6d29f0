// Rewrites an AAR's android.support references to androidx in place (dagger-android-support 2.16
// takes support Fragments; the app passes androidx ones). Run by pom.xml with jetifier-processor.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
import java.io.File;
import java.util.Set;

public class Jetify {
  public static void main(String[] a) throws Exception {
    File in = new File(a[0]), out = new File(a[0] + ".jetified");
    Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
    p.transform2(Set.of(new FileMapping(in, out)), true, false);
    if (!out.renameTo(in)) throw new IllegalStateException("cannot replace " + in);
  }
}
