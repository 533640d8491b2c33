package uibk.mtk.exception;

/**
 * Schwere eines Fehlers; bestimmt Symbol und Titel des Meldungsdialogs.
 */
public enum ExceptionLevel {
	/**
	 * Declaration order fixes ordinal() and compareTo, so ERROR sorts first.
	 */
	ERROR, WARNING, INFO
}
