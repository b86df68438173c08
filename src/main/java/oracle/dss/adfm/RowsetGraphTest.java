/*
 * Evaluates the graph model of rowsetQuery1, dumps its labels, drills once and dumps the labels
 * again before comparing the file with its base. Any exception closes the writer and fails the
 * test unless the handler reports a failed connection.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/** This test calls DataDirector.drill(...) on a graph model.
 */
@Exempt(day=19, month=Month.AUGUST, year=2008)
@SRG
public class RowsetGraphTest extends TestBase
{
  public RowsetGraphTest(String name)
  {
    super(name);
  }

  public void testCase() throws Exception
  {
    DataModel dm = null;
    PrintWriter pw = null;
    String test = "RowsetGraphTest";
    try
    {
      pw = openOutputFile(test);
      String pageDef = "rowsetGraphPageDef";
      String binding = "rowsetQuery1";
      String model = "graphModel";
      dm = (DataModel) evaluateBinding(pageDef,
        binding+'.'+model);
        
      Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");

      // The following dump reads from getDataModel rather than dm, so it shows the graph model as
      // the binding holds it after the drill.
      dm.getDataDirector().drill(0,0,0,1);
      Utils.getInstance().dumpCubeResults(pw,
        getDataModel(pageDef,binding,model,false).getDataAccess(),"label");

      pw.close();
      compareFiles(test);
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
