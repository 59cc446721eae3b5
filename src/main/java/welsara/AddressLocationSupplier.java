// Placeholder value of PlaceholderFormatter.formatPlaceholders: where an address is located, through ErrorHandler's GeoLocator.
package welsara;

final class AddressLocationSupplier extends AbstractRecord implements ObjectSupplier {
   protected final ErrorHandler handler;
   protected final String address;

   @Override
   public final Object get() {
      GeoLocator locator = this.handler.getGeoLocator();
      return locator != null && this.address != null ? locator.lookup(this.address) : Messages.NONE;
   }

   AddressLocationSupplier(ErrorHandler handler, String address) {
      super(0);
      this.handler = handler;
      this.address = address;
   }
}
