package app.database;

import i5.d0_2;
import i5.f_2;
import i5.k_2;
import i5.z_2;

public class QueryEventRunnable implements Runnable
{

    public final f_2 event;
    public final Query query;

    public QueryEventRunnable(Query query, f_2 event)
    {

        this.query = query;
        this.event = event;
    }

    @Override
    public void run()
    {
        k_2 repo = query.repo;
        f_2 event = this.event;

        p5.b_2 chstr = event.e().a.u();
        k5.a_2 fnc;
        z_2 methodType;
        // Pick the tree by the first key of the event's path
        if (chstr != null && chstr.equals(i5.b_2.a))
        {
            d0_2 tree = repo.n;
            fnc = tree.f;
            methodType = new z_2(tree, event);
        }
        else
        {
            d0_2 tree = repo.o;
            fnc = tree.f;
            methodType = new z_2(tree, event);
        }
        // The tree's result is passed back to the repo; both branches differ only in which tree
        // they use.
        repo.h(fnc.g(methodType));
    }
}
