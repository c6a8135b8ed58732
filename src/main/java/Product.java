/**
 * A catalogue entry; quantity is the number of units in stock.
 */
public class Product{
	String Name;
	String Product_id;
	String Description;
	float Price;
	int quantity;

	public Product(String name,String productid,String description,float price,int quantity){
		Product_id = productid;
		// The constructor and update set the same fields, so the id is set only here.
		update(name,description,price,quantity);
	}
	/**
	 * Replaces everything but the id.
	 */
	public void update(String name,String description,float price,int quantity){
		Name = name;
		Description = description;
		Price = price;
		this.quantity = quantity;
	}
}
