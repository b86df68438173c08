/*
 * Evaluates a binding's model and writes values, labels and optional typed values into an output
 * file next to the binding's base resource. It reads both files back and, if they differ, prints
 * them to stderr and fails. The no-argument testCase runs this for graphModel of query1 in
 * graphPageDef. Unlike the other tests, this one handles its own file instead of using
 * openOutputFile and compareFiles.
 */
package oracle.dss.adfm;

import java.io.File;
import java.io.PrintWriter;
import java.net.URL;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/** This is a very simple test that will fill in a DataModel
 *  using bidc, and will dump to a file all the derivable data.
 */
@Exempt(day=19, month=Month.AUGUST, year=2008)
@SRG
public class SimpleBidcTest extends TestBase
{
  public SimpleBidcTest(String name)
  {
    super(name);
  }

  public void testCase() throws Exception
  {
    try
    {
      // An exception fails the test only when the handler does not report a failed connection.
      testCase("graphPageDef","query1","graphModel");
    }
    catch (Exception ex)
    {
      if (! m_handler.connectionFailed())
        fail(ex.getMessage());
    }
  }

  protected void testCase(String pageDef, String binding, String model)
    throws Exception
  {
    testCase(pageDef,binding,model,null);
  }

  /**
   * When types is null, only the value and label dumps are written; each entry in types adds one
   * more value dump with that type passed through.
   */
  protected void testCase(String pageDef, String binding, String model,
                          String[] types)
    throws Exception
  {
    DataModel dm =
      (DataModel) evaluateBinding(pageDef,binding+'.'+model);
    
    // the output file is written next to the base file
    String outputURL = getClass()
      .getResource(binding+".base").toString()
      .replaceAll(".base",".output");

    // The URL is turned into a File through toURI, so the base resource must be a plain file on
    // disk and not an entry inside a jar.
    PrintWriter pw = new PrintWriter(new File(new URL(outputURL).toURI()));
    Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"value");
    Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");
    if (types != null)
      for (String type : types)
        Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"value",type);
    // Closing flushes the writer; readBase below reads the file by name and would see nothing
    // still buffered.
    pw.close();

    String base = readBase(binding+".base");
    String output = readBase(binding+".output");
    // On mismatch, both texts go to stderr so they can be compared before the failure is raised.
    if (! base.equals(output))
    {
      System.err.println("Base");
      System.err.println("----");
      System.err.println(base);

      System.err.println("Output");
      System.err.println("------");
      System.err.println(output);

      fail(binding+".output doesn't match "+binding+".base");
    }
  }

}
