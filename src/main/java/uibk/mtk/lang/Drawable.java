package uibk.mtk.lang;

/**
 * Objekt, das in einem MathPanel gezeichnet werden kann.
 */
public interface Drawable{
}
