package qt.edge;

import android.content.pm.PackageManager;

import java.text.Collator;
import java.util.Comparator;

public final class LabelComparator implements Comparator<AppEntry> {
    private final Collator sCollator = Collator.getInstance();
    private PackageManager mPackageManager;

    public LabelComparator(PackageManager nPackageManager) {
        this.mPackageManager = nPackageManager;
    }

    public final int compare(AppEntry a, AppEntry b) {
        return this.sCollator.compare(a.getLabel(this.mPackageManager).toString(), b.getLabel(this.mPackageManager).toString());
    }
}
