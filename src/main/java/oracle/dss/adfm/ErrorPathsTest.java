package oracle.dss.adfm;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.dss.adfm.adapterdatacontrol.BIDatacontrol;
import oracle.dss.adfm.bimodel.BIAppModel;
import oracle.dss.selection.dataFilter.DataFilter;
import oracle.dss.util.DataAccess;

/**
 * The error paths the other tests rest on: a failed connection, a drill with nowhere to go, and a
 * data filter operator the data control does not know.
 */
public class ErrorPathsTest extends TestBase
{
    public ErrorPathsTest(String name) {
        super(name);
    }

    /**
     * A connection that cannot be opened is logged from BIAppModel.getMetadataManager, where the
     * tests' handler sees it.
     */
    public void testFailedConnectionIsLogged() {
        // Cleared first, so the assertion below passes only if this call logged the failure
        // itself.
        m_handler.setConnectionFailed(false);
        try {
            // An unknown name gives a null URL, on which DriverManager throws SQLException;
            // getMetadataManager logs it and rethrows it as IllegalStateException.
            new BIAppModel("NOSUCHCONNECTION").getMetadataManager();
            fail("members were loaded without a connection");
        }
        catch (IllegalStateException e) {
            assertTrue(m_handler.connectionFailed());
        }
    }

    /**
     * Drilling down from a member with no children, or back from one with no parent, returns false
     * and leaves the layout as it was.
     */
    public void testDrillWithNowhereToGo() {
        DataModel dm = (DataModel)evaluateBinding("test2PageDef", "query2.pivotTableModel", false);
        assertFalse(dm.getDataDirector().drill(0, 0, 0, 1));
        // Flag 16 drills back; the call above used flag 1, which would replace the member by its
        // children.
        assertFalse(dm.getDataDirector().drill(0, 0, 0, 16));
        DataAccess da = dm.getDataAccess();
        // An unchanged extent shows that neither refused drill touched the layer.
        assertEquals(2, da.getEdgeExtent(0));
        assertEquals("Sales", da.getMemberMetadata(0, 0, 0, "label"));
    }

    /**
     * A data filter whose operator the data control does not know is refused, and none is set.
     */
    public void testUnknownFilterOperatorIsRefused() {
        evaluateBinding("test2PageDef", "query2.pivotTableModel", false);
        DCBindingContainer formBnd = m_ctx.findBindingContainer("test2PageDef");
        BIDatacontrol dc = (BIDatacontrol)formBnd.getDataControl().getAdaptedDC();
        DataFilter df = new DataFilter();
        df.setItem("BIBDEMO.Geography.Countries/Areas");
        df.setCmpOperator(99);
        try {
            dc.setDataFilters("query2", null, new DataFilter[] { df });
            fail("operator 99 was taken");
        }
        catch (IllegalArgumentException e) {
            // Operators are checked before anything is stored, so a refused array leaves no
            // filters for the query.
            assertNull(dc.getDataFilters("query2", null));
        }
    }
}
