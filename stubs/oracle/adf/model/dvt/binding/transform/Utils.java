// Stand-in for the ADF DVT class of the same name: dumps a query's layout and cells.
package oracle.adf.model.dvt.binding.transform;

import java.io.PrintWriter;

import oracle.dss.util.DataAccess;

/**
 * Dumps cube results: the column slices, the page, then a line for each row slice with its cells.
 */
public class Utils
{
    private static final Utils s_instance = new Utils();

    public static Utils getInstance() {
        return s_instance;
    }

    /**
     * Dumps the members' metadata of the given type and the cells' values.
     */
    public void dumpCubeResults(PrintWriter pw, DataAccess da, String type) {
        dumpCubeResults(pw, da, type, "value");
    }

    /**
     * Dumps the members' metadata of the given type and the cells' data of the given type.
     */
    public void dumpCubeResults(PrintWriter pw, DataAccess da, String type, String dataType) {
        StringBuilder line = new StringBuilder("Columns: ");
        for (int column = 0; column < da.getEdgeExtent(0); column++) {
            line.append(column > 0 ? " | " : "").append(slice(da, 0, column, type));
        }
        pw.println(line);
        if (da.getEdgeCount() > 2) {
            pw.println("Page: " + slice(da, 2, 0, type));
        }
        for (int row = 0; row < da.getEdgeExtent(1); row++) {
            line = new StringBuilder(slice(da, 1, row, type)).append(": ");
            for (int column = 0; column < da.getEdgeExtent(0); column++) {
                line.append(column > 0 ? " | " : "").append(da.getValue(row, column, dataType));
            }
            pw.println(line);
        }
    }

    private String slice(DataAccess da, int edge, int slice, String type) {
        StringBuilder text = new StringBuilder();
        for (int layer = 0; layer < da.getLayerCount(edge); layer++) {
            text.append(layer > 0 ? "/" : "").append(da.getMemberMetadata(edge, layer, slice, type));
        }
        return text.toString();
    }
}
