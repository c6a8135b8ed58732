import java.util.Date;

/**
 * An account, with the role "admin" or "customer", its password and its own cart.
 */
public class User{
	String Name;
	String Address;
	Date BirthDate;
	String Role;
	/**
	 * Each user gets its own empty cart when created; the password stays null until set.
	 */
	ShoppingCart cart = new ShoppingCart();
	private String password;

	public User(String name,String address,Date birthDate,String role){
		Name = name;
		Address = address;
		BirthDate = birthDate;
		Role = role;
	}
	public String getPassword(){
		return password;
	}
	public void setPassword(String password){
		this.password = password;
	}
}
