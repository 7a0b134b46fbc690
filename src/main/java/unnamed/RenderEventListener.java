package unnamed;

/**
 * Told by the render thread when it parks (hidden) and when it goes on (visible).
 */
public interface RenderEventListener {

	void onRenderPause();

	void onRenderResume();
}
