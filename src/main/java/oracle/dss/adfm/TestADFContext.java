/*
 * ADFContext for tests that loads no environment, reports context type 1 and returns one
 * view-scope map backed by a HashMap, so view-scope values last as long as this context object.
 */
package oracle.dss.adfm;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.adf.share.Environment;
import oracle.adf.share.HashMapScopeAdapter;

public class TestADFContext extends ADFContext
{
  HashMapScopeAdapter _viewScope =
    new HashMapScopeAdapter("viewScope",new HashMap(4));

  @Override
  protected Environment loadEnvironment()
  {
    return null;
  }

  @Override
  public int getContextType()
  {
    return 1;
  }

  @Override
  public Map<String, Object> getViewScope()
  {
    return _viewScope;
  }

}
