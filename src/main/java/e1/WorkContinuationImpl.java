/*
 * A work continuation that records the string ids of its requests and checks its dependency graph
 * for cycles. The constructor copies each request's id into both e and f, stores the manager and
 * the request list, and leaves g null, so a continuation built here has no parents. hasCycles
 * walks up through g depth first, keeping the ids on the current path in one shared set.
 */
package e1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.work.Logger;
import androidx.work.Operation;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

public class WorkContinuationImpl extends androidx.work.impl.WorkContinuationImpl {

    public static final String j = Logger.tagWithPrefix("WorkContinuationImpl");
    public final WorkManagerImpl a;
    public final String b;
    public final int c;
    public final List<? extends WorkRequest> d;

    public final List<WorkContinuationImpl> g;

    public final List<String> e;

    public final List<String> f;

    public boolean h;

    public Operation i;

    public WorkContinuationImpl(WorkManagerImpl workManager,
               List<? extends WorkRequest> work) {
        super(workManager, work);
        this.a = workManager;
        this.b = null;
        this.c = 2;
        this.d = work;
        this.g = null;
        this.e = new ArrayList(d.size());
        this.f = new ArrayList();
        for (int i = 0; i < work.size(); i++) {
            String id = work.get(i).getStringId();
            this.e.add(id);
            this.f.add(id);
        }
    }

    /**
     * Adds this continuation's ids to the path and returns true if any path id is also a direct
     * parent's id. Otherwise it recurses into each parent, then removes its own ids so sibling
     * branches start from the same set. Example: C has ids {c} and parent P with ids {p}, and P
     * lists C as a parent; C adds c, P adds p, P's parent ids contain c, so the result is true. On
     * true the ids are left in the set.
     */
    public static boolean hasCycles(
            WorkContinuationImpl workContinuation,
            Set<String> prerequisites) {
        prerequisites.addAll(workContinuation.e);
        Set<String> intersection = prerequisitesFor(workContinuation);
        for (String prerequisite: prerequisites) {
            if (intersection.contains(prerequisite)) {
                return true;
            }
        }

        List parents = workContinuation.g;
        if (parents != null && !parents.isEmpty()) {

            Iterator itr = parents.iterator();
            while (itr.hasNext()) {
                WorkContinuationImpl parent = (WorkContinuationImpl) itr.next();
                if (hasCycles(parent, prerequisites)) {
                    return true;
                }
            }
        }

        prerequisites.removeAll(workContinuation.e);
        return false;

    }

    /**
     * The union of e over the direct parents only; it is empty when g is null or empty.
     */
    public static Set<String> prerequisitesFor(
            WorkContinuationImpl workContinuation) {
        Set<String> result = new HashSet<String>();
        List parents = workContinuation.g;
        if (parents != null && !parents.isEmpty()) {
            Iterator itr = parents.iterator();
            while (itr.hasNext()) {
                WorkContinuationImpl parent = (WorkContinuationImpl) itr.next();
                result.addAll(parent.e);
            }
        }

        return result;
    }
}
