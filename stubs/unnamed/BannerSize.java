// Stand-in for a banner ad size.
package unnamed;

public enum BannerSize {
	DEFAULT_SIZE
}
