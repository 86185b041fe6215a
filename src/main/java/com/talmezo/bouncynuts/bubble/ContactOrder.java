/*
 * Sorts constraints nearest first by sortKey, their distance times 10000 truncated.
 */
package com.talmezo.bouncynuts.bubble;

import java.util.Comparator;

public final class ContactOrder implements Comparator {
    private static int compareTimes(Constraint a, Constraint b) {
        // Distances within 0.0001 of each other may share a key and tie.
        return a.sortKey < b.sortKey ? -1 : a.sortKey > b.sortKey ? 1 : 0;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return compareTimes((Constraint)o1, (Constraint)o2);
    }
}
