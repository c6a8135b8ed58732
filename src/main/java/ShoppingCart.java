/*
 * Keeps one customer's cart as counts per product id plus a running total, moving units between a
 * product's stock and the cart one at a time.
 */
import java.util.HashMap;

public class ShoppingCart{
	HashMap<String,cartProduct> cartProducts = new HashMap<String,cartProduct>();	
	Float totalAmount = 0f;

	public void addProduct(Product product){
		if(product.quantity==0){
			System.out.println("this item is currently not available ");
			return;
		}
		// Example: adding a product priced 2.5 twice lowers its stock by 2, leaves one entry with
		// count 2 and raises the total to 5.0.
		product.quantity--;
		cartProduct cp = cartProducts.getOrDefault(product.Product_id,new cartProduct());
		cp.product = product;
		cp.quantity++;
		totalAmount+=product.Price ;
		cartProducts.put(product.Product_id,cp);
		System.out.println("Product added to cart successfully");
	}
	public void removeProduct(Product product){
		if(cartProducts.containsKey(product.Product_id)){
			product.quantity+=1;
			totalAmount-=product.Price ;
			// An entry with a count of 1 is dropped rather than kept at zero.
			if(cartProducts.get(product.Product_id).quantity==1){
				cartProducts.remove(product.Product_id);
				System.out.println("Product removed from cart successfully");
			}
			else{
				cartProducts.get(product.Product_id).quantity-=1;
				System.out.println("Product removed from  cart successfully");

			}
		}
		else{
			System.out.println("product not there in your cart");
		}

	}
}
