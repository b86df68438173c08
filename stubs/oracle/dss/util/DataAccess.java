// Stand-in for the BI Beans interface of the same name: read access to a query's layout and cells.
package oracle.dss.util;

/**
 * Reads a query's edges, members and cells. Edge 0 holds the columns, 1 the rows, 2 the page.
 */
public interface DataAccess
{
    int getEdgeCount();

    int getEdgeExtent(int edge);

    int getLayerCount(int edge);

    Object getMemberMetadata(int edge, int layer, int slice, String type);

    Object getValue(int row, int column, String type);

    QDR getValueQDR(int row, int column, int flags);

    QDR getSliceQDR(int edge, int slice, int flags);

    int[] getSlicesFromQDR(QDR qdr, int[] startSlices, int[] endSlices);

    void release();
}
