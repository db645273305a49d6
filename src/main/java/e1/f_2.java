package e1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class f_2 extends d1.h_2 {

    public static final String j = d1.e_2.e("WorkContinuationImpl");
    public final h_2 a;
    public final String b;
    public final int c;
    public final List<? extends d1.j_2> d;

    public final List<f_2> g;

    public final List<String> e;

    public final List<String> f;

    public boolean h;

    public d1.g_2 i;

    public f_2(h_2 workManager,
               List<? extends d1.j_2> work) {
        super(0);
        this.a = workManager;
        this.b = null;
        // No name is given (b is null) and c is fixed at 2.
        this.c = 2;
        this.d = work;
        // g is null, so this continuation has no parents.
        this.g = null;
        this.e = new ArrayList(d.size());
        this.f = new ArrayList();
        // e and f both receive the ids in the same order as work.
        for (int i = 0; i < work.size(); i++) {
            String id = ((d1.j_2) work.get(i)).a();
            this.e.add(id);
            this.f.add(id);
        }
    }

    /**
     * Returns true when any id on the path from this continuation through its ancestors also
     * appears among the ids of a direct parent along that path.
     */
    public static boolean c(
            f_2 workContinuation,
            Set<String> prerequisites) {
        prerequisites.addAll(workContinuation.e);
        Set<String> intersection = d(workContinuation);
        for (String prerequisite: prerequisites) {
            if (intersection.contains(prerequisite)) {
                return true;
            }
        }

        List parents = workContinuation.g;
        if (parents != null && !parents.isEmpty()) {

            Iterator itr = parents.iterator();
            while (itr.hasNext()) {
                f_2 parent = (f_2) itr.next();
                if (c(parent, prerequisites)) {
                    return true;
                }
            }
        }

        // The ids of this continuation are removed on the way back out, so the set holds only the
        // current path. A true result returns early and leaves them in.
        prerequisites.removeAll(workContinuation.e);
        return false;

    }

    /**
     * Union of the ids of the direct parents; empty when g is null or empty.
     */
    public static Set<String> d(
            f_2 workContinuation) {
        Set<String> result = new HashSet<String>();
        List parents = workContinuation.g;
        if (parents != null && !parents.isEmpty()) {
            Iterator itr = parents.iterator();
            while (itr.hasNext()) {
                f_2 parent = (f_2) itr.next();
                result.addAll(parent.e);
            }
        }

        return result;
    }
}
