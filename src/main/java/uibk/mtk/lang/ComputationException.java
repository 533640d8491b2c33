/*
 * Checked exception with an optional message; it adds no fields or behavior beyond Exception.
 */
package uibk.mtk.lang;

public class ComputationException extends Exception{

	public ComputationException(String s){
		super(s);
	}
	public ComputationException(){
		super();
	}
}
