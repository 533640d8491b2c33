package uibk.mtk.lang;

/**
 * Objekt, das vor dem Zeichnen seine Pixelwerte berechnet.
 */
public interface PrepaintComputable{
	/**
	 * Declares plain Exception, so callers must catch the general type.
	 */
	public void prepaintcompute() throws Exception;
}
