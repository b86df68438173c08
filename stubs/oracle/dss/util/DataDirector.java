// Stand-in for the BI Beans interface of the same name: changes a query's layout.
package oracle.dss.util;

/**
 * Drills and pivots a query.
 */
public interface DataDirector
{
    /** Drill flag: the member gives way to its children. */
    int DRILL_REPLACE = 1;

    /** Drill flag: the member and its siblings give way to their parent. */
    int DRILL_BACK = 16;

    /** Pivot flag: the two layers change places. */
    int PIVOT_SWAP = 1;

    /** Pivot flag: the layer moves after the target layer. */
    int PIVOT_AFTER = 3;

    boolean drill(int edge, int layer, int slice, int flags);

    boolean pivot(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags);
}
