// Stand-in for the BI Beans class of the same name: the base of the data filters.
package oracle.dss.selection.dataFilter;

import java.io.Serializable;

/**
 * A filter on the data a query reads.
 */
public abstract class BaseDataFilter implements Serializable
{
}
