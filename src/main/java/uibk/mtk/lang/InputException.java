package uibk.mtk.lang;

/**
 * Fehlerhafte Eingabe in einem Textfeld.
 */
public class InputException extends Exception{

	/**
	 * Misc passes a formatted text that names the field.
	 */
	public InputException(String s){
		super(s);
	}
}
