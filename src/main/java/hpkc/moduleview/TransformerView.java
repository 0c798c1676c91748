package hpkc.moduleview;

import hpkc.commonview.CompositePanel;
import hpkc.module.Transformer;

/**
 * Base view of the transformers (filters, ring modulation) of the HPK instrument.
 */
public class TransformerView extends CompositePanel
{
	private Transformer fTransformer;

public void createContent()
{
}
/**
 * Null until refreshContent has been called.
 */
public Transformer getTransformer()
{
	return fTransformer;
}
public void refreshContent(Transformer pTransformer)
{
	fTransformer = pTransformer;
}
}
