/*
 * Repeats a pair of identical drills on the pivot table model of binding query2 twenty times,
 * printing each pass number, to exercise drilling under repetition; no output file is written or
 * compared, and an exception only prints the pass on which it occurred.
 */
package oracle.dss.adfm;

import oracle.adf.view.faces.bi.model.DataModel;

public class TestDrill3 extends TestBase
{
    public TestDrill3(String name)
      {
          super(name);
      }
    
    public void testDrill3()
    {
        DataModel dm = null;
        int i = 0;
        
        try 
        {
          String pageDef = "test2PageDef";
          String binding = "query2";
          String model = "pivotTableModel";
  
          dm = (DataModel)evaluateBinding(pageDef, binding + "." + model);

            
          for(i = 0; i < 20; i++)
          {
            System.out.println("PASS #" + i);
            
            dm.getDataDirector().drill(1, 0, 0, 0);
            dm.getDataDirector().drill(1, 0, 0, 0);
          }
        }
        catch (Exception e) 
        {
          System.out.println("FAILED ON PASS #" + i);
          e.printStackTrace();
        }
       }
}
