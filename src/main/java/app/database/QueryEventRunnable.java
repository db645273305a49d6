/*
 * Registers one event listener on a database query when run. The query supplies the repo. The path
 * of the event's query spec picks either the repo's info tree or its server tree. The chosen
 * tree's persistence manager then runs the registration as a transaction.
 */
package app.database;

import core.AddEventRegistration;
import core.Constants;
import core.EventRegistration;
import core.PersistenceManager;
import core.Repo;
import core.SyncTree;

import snapshot.ChildName;

public class QueryEventRunnable implements Runnable
{

    public final EventRegistration event;
    public final Query query;

    public QueryEventRunnable(Query query, EventRegistration event)
    {

        this.query = query;
        this.event = event;
    }

    @Override
    public void run()
    {
        Repo repo = query.repo;
        ChildName front = event.getQuerySpec().path.getFront();
        PersistenceManager persistenceManager;
        AddEventRegistration addRegistration;
        // Pick the tree by the first key of the event's path
        if (front != null && front.equals(Constants.DOT_INFO))
        {
            SyncTree tree = repo.infoSyncTree;
            persistenceManager = tree.persistenceManager;
            addRegistration = new AddEventRegistration(tree, event);
        }
        else
        {
            SyncTree tree = repo.serverSyncTree;
            persistenceManager = tree.persistenceManager;
            addRegistration = new AddEventRegistration(tree, event);
        }
        // The events the transaction returns reach the repo only after the registration has
        // completed inside it.
        repo.postEvents(persistenceManager.runInTransaction(addRegistration));
    }
}
