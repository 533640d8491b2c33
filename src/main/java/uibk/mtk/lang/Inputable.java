package uibk.mtk.lang;

/**
 * Eingabefeld, dessen Text ausgewertet werden kann.
 */
public interface Inputable{
	/**
	 * Bad text is signalled by InputException, not by a return value.
	 */
	public void evaluateInput() throws InputException;
}
