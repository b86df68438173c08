/*
 * Runs two passes over rowsetmodelPageDef, with evaluateBinding's flag false and then true. Each
 * pass pivots the model, prints a value QDR and a slice QDR, and sets a begins-with data filter on
 * the BIDatacontrol for the query. It then clears the iterator, refetches the model, dumps results
 * and stored filters, invokes the refresh action and dumps again. All output goes to one file
 * compared with its base.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;
import java.util.Vector;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCUtil;
import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.adfinternal.view.faces.model.binding.FacesCtrlActionBinding;
import oracle.binding.DataControl;
import oracle.dss.adfm.adapterdatacontrol.BIDatacontrol;
import oracle.dss.selection.dataFilter.BaseDataFilter;
import oracle.dss.selection.dataFilter.DataFilter;
import oracle.dss.util.QDR;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/** Pivots the rowset model, prints QDRs, then sets a data filter
 *  through the data control and refreshes.
 */
@Exempt(day=19, month=Month.AUGUST, year=2008)
@SRG
public class RowsetModelTest extends TestBase
{
  public RowsetModelTest(String name)
  {
    super(name);
  }

  public void testCase()
  {
    PrintWriter pw = null;
    String test = "RowsetModelTest";
    try
    {
      pw = openOutputFile(test);
      for (int i=0; i<2; i++)
      {
        String pageDef = "rowsetmodelPageDef";
        String binding = "query";
        String model = "pivotTableModel";
        DataModel dm = (DataModel) evaluateBinding(pageDef,
          binding+'.'+model,i==1);
      
        Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");
        // The QDRs read next come after the pivot, so they describe the pivoted layout.
        dm.getDataDirector().pivot(0,1,0,0,1);
        QDR qdr = dm.getDataAccess().getValueQDR(0,1,0);
        pw.println(qdr.toString());
        qdr = dm.getDataAccess().getSliceQDR(1,2,0);
        pw.println(qdr.toString());
        Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");

        // The filter keeps members of the Countries/Areas item whose values begin with "G".
        DataFilter df = new DataFilter();
        df.setItem("BIBDEMO.Geography.Countries/Areas");
        df.setCmpOperator(DataFilter.CMP_BEGINS_WITH);
        Vector vals = new Vector();
        vals.addElement("G");
        df.setCmpValues(vals);

        DCBindingContainer formBnd =
          m_ctx.findBindingContainer(pageDef);
        // The adapted data control is cast to BIDatacontrol; any other type throws
        // ClassCastException and fails the test through the generic catch.
        DataControl dc =
          formBnd.getDataControl().getAdaptedDC();
        ((BIDatacontrol)dc).setDataFilters("query",null,
          new DataFilter[] {df});
        
        // The iterator is cleared before dm is fetched again, so the following dump reads the
        // model after the filter was set.
        formBnd.findIteratorBinding("rowsetmodelIterator").clearForRecreate();
        dm = getDataModel(pageDef,binding,model,i==1);

        Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");
        BaseDataFilter[] dataFilters = ((BIDatacontrol)dc).getDataFilters("query",null);
        // A null result prints nothing; otherwise each stored filter is written so the base checks
        // what the control kept.
        if (dataFilters != null)
          for (int f=0; f<dataFilters.length; f++)
            pw.println(dataFilters[f].toString());

        // The refresh action is looked up by EL on the page's binding container; the dump after it
        // reuses dm without refetching.
        FacesCtrlActionBinding action =
          (FacesCtrlActionBinding) DCUtil.elEvaluate(m_ctx,
            m_ctx.findBindingContainer(pageDef),"${bindings.refresh}");
        action.invoke();
        Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");
      }

      pw.close();
      compareFiles(test);
    }

    catch (ConnectionFailedException ex)
    {
      if (pw != null)
        pw.close();
      ex.printStackTrace();
    }
    catch (Exception e)
    {
      if (pw != null)
        pw.close();
      e.printStackTrace();
      if (! m_handler.connectionFailed())
        fail(e.getMessage());
    }
  }

}
