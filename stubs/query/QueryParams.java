// Stand-in for the Firebase Realtime Database client: the filter of a query; only the default one
// (the whole node) is made.
package query;

public class QueryParams {
    public static final QueryParams DEFAULT_PARAMS = new QueryParams();

    public boolean isDefault() {
        return this == DEFAULT_PARAMS;
    }
}
