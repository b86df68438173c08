/*
 * Reuses the inherited database infrastructure checks but overrides testBIConnection to return
 * false.
 */
package oracle.dss.adfm;

import oracle.dss.dataSource.SanityTest;
import oracle.javatools.test.SRG;

@SRG
public class DBInfrastructureIsGoodTest extends oracle.dss.dataSource.bi.DBInfrastructureIsGoodTest implements SanityTest
{

    // Skips the BI connection check.
    public boolean testBIConnection() {
        return false;
    }
    
}
