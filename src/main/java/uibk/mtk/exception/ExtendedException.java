/*
 * Checked exception that carries an ExceptionLevel along with its message, read back through
 * getLevel.
 */
package uibk.mtk.exception;

/**
 * Exception mit einer Schwere (ExceptionLevel).
 */
public class ExtendedException extends Exception{
	private ExceptionLevel level;

	public ExtendedException(String s,ExceptionLevel level){
		super(s);
		this.level=level;
	}
	public ExceptionLevel getLevel(){
		return level;
	}
}
