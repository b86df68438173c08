// Stand-in for the ADF Faces DVT class of the same name: the model of a graph.
package oracle.adfinternal.view.faces.dvt.model.binding.graph;

import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.view.faces.bi.model.DataModel;

/**
 * The data model a graph reads.
 */
public class ActiveGraphDataModel extends DataModel
{
    public ActiveGraphDataModel(DCControlBinding binding) {
        super(binding);
    }
}
