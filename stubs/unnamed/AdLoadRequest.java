// Stand-in for an ad request: carries nothing.
package unnamed;

public class AdLoadRequest {
	public static class Builder {
		public AdLoadRequest build() {
			return new AdLoadRequest();
		}
	}
}
