/*
 * Receives the outcome of a license check: refusal, or an error carrying an integer code.
 */
package unnamed;

public interface LicenseCallback2 {

	void onNotAllowed();

	void onError(int i);
}
