/**
 * Pairs a product with how many units of it one cart holds.
 */
public class cartProduct{
	Product product;
	int quantity=0;
}
