// Stand-in for the ADF Faces DVT class of the same name: a BI binding with graph and pivot table models.
package oracle.adfinternal.view.faces.dvt.model.binding.graph;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCDefBase;
import oracle.adf.view.faces.bi.model.DataModel;

/**
 * Gives graph and pivot table models of its iterator's query.
 */
public class FacesGraphBinding extends DCControlBinding
{
    public FacesGraphBinding(DCBindingContainer container, DCDefBase def) {
        super(container, def);
    }

    public ActiveGraphDataModel getGraphModel() {
        return new ActiveGraphDataModel(this);
    }

    public DataModel getPivotTableModel() {
        return new DataModel(this);
    }
}
