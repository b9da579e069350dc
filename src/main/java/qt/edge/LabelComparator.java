/*
 * Orders AppEntry items by their visible activity labels using the default locale's Collator.
 * Labels are looked up through the package manager on every comparison, and an activity that
 * cannot be found compares as an empty label.
 */
package qt.edge;

import android.content.pm.PackageManager;

import java.text.Collator;
import java.util.Comparator;

public final class LabelComparator implements Comparator<AppEntry> {
    private final Collator collator = Collator.getInstance();
    private PackageManager mPackageManager;

    public LabelComparator(PackageManager packageManager) {
        this.mPackageManager = packageManager;
    }

    public final int compare(AppEntry a, AppEntry b) {
        return this.collator.compare(a.getLabel(this.mPackageManager).toString(), b.getLabel(this.mPackageManager).toString());
    }
}
