/*
 * Static helpers that filter sets of extension objects by the Extension annotation on their
 * runtime class, and that pick menu extensions of one category ordered by priority. The two reduce
 * methods are complementary. One keeps objects whose class carries no Extension annotation. The
 * other keeps only those annotated with a given extension point name. fetchCategorySorted combines
 * the private WithCategory filter with the ByOrdinal comparator into a new sorted list.
 */
package com.ur.view.gui;

import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ExtensionPointUtil {

    /**
     * Orders by the priority of a freshly created contribution, ascending, so priority 1 sorts
     * before priority 5.
     */
    private static class ByOrdinal implements Comparator<MenuExtension> {
        @Override
        public int compare(MenuExtension o1, MenuExtension o2) {
            MenuExtension.MenuContribution first = o1.create();
            MenuExtension.MenuContribution second = o2.create();
            return first.getPriority() - second.getPriority();
        }
    }

    private static class WithCategory implements Predicate<MenuExtension> {

        private String category;

        public WithCategory(String category) {
            this.category = category;
        }

        @Override
        public boolean test(MenuExtension o) {
            // Matching ignores case, so a category of "Edit" matches a contribution whose category
            // is "edit".
            return category.equalsIgnoreCase(o.create().getCategory());
        }
    }

    private ExtensionPointUtil() {
    }

    public static <T> Set<T> reduce(Set<T> toReduce) {
        Set<T> results = new HashSet();
        for (T each : toReduce) {
            if (each.getClass().getAnnotation(Extension.class) == null) {
                results.add(each);
            }
        }
        return results;
    }

    public static <T> Set<T> reduce(String extensionPointName, Set<T> toReduce) {
        Set<T> results = new HashSet();
        for (T each : toReduce) {
            // Skips unannotated objects and those whose annotation value differs from the name,
            // ignoring case.
            if ((each.getClass().getAnnotation(Extension.class) == null) || (!extensionPointName.equalsIgnoreCase((each.getClass().getAnnotation(Extension.class)).value()))) {
                continue;
            }
            results.add(each);
        }
        return results;
    }

    public static Collection<MenuExtension> fetchCategorySorted(String category, Set<MenuExtension> toReduceAndSortByPriority) {
        List<MenuExtension> withCategory = new ArrayList(CollectionUtils.filter(toReduceAndSortByPriority, new WithCategory(category)));
        Collections.sort(withCategory, new ByOrdinal());
        return withCategory;
    }

}
