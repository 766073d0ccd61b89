// Stand-in for a banner ad request: carries nothing.
package unnamed;

public class BannerAdRequest {
	public static class Builder {
		public BannerAdRequest build() {
			return new BannerAdRequest();
		}
	}
}
