/*
 * Runs a console shop in one loop: it first makes an admin account, then reads menu numbers from
 * standard input and acts on a user map and a product map that live only for the run. Which menu
 * shows depends on who is logged in (admin, customer or nobody), and the chosen number becomes a
 * command string handled by one switch. Admin commands edit the catalog through addProduct,
 * updateProduct and deleteProduct. Customer commands go through the logged-in user's cart, which
 * holds the same Product objects as the catalog, so stock counts change as items enter and leave
 * carts.
 */
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Scanner;

public class Ecommerce {
	public void startEcommerce(){
		try{
			System.out.println("Hello , Welcome to E-Commerce application." );
			Scanner in = new Scanner(System.in);

			// Users are keyed by username and products by product id. Creation asks again on a
			// taken key, so put never overwrites an entry.
			HashMap<String,User> users = new HashMap<String,User>();
			HashMap<String,Product> products = new HashMap<String,Product>();
			User loggedin = null;
			System.out.println("Create a Admin user first to start the process");
			// The admin made here is logged in at once. If createuser fails, it throws for the
			// admin role, and the outer catch ends the whole run.
			loggedin = createuser("admin",users);
			System.out.println("Now a admin user is created and logged in .");
			System.out.println("Admin user is the only one that can create and add products to this platform");
			boolean running = true;
			do{
				
				String command="";
				// The menu is picked from the logged-in role. A user with neither role, or nobody,
				// gets the guest menu.
				if(loggedin!=null && loggedin.Role == "admin"){
					System.out.println("Followig functionality are provided by admin user");
					System.out.println("0. AddProduct");
					System.out.println("1. UpdateProduct");
					System.out.println("2. DeleteProduct");
					System.out.println("3. ShowProducts");
					System.out.println("4. End the process");
					System.out.println("5. Logout");

					// Menu numbers index this array, so the printed order must match it. "end"
					// appears only here, so only an admin can stop the loop.
					String[] choices = {"AddProduct","UpdateProduct","DeleteProduct","ShowProducts","end","Logout"};
				
					System.out.println("Select the number which u want to choose ");
					// A non-numeric entry counts as -1, so the rest of its line is dropped and it
					// is a wrong choice.
					int choice = in.hasNextInt() ? in.nextInt() : -1;
					// consume the rest of the line so later nextLine() reads fresh input
					in.nextLine();
					if(choice>=choices.length || choice<0){
						System.out.println("Wrong choice ");
						continue;
					}
					command = choices[choice];

				}
				else{
					if(loggedin!= null && loggedin.Role=="customer"){
						System.out.println("Followig functionality are provided by our ecommerce app");
                System.out.println("0. ShowProducts");
		    System.out.println("1. AddProductToCart");
		    System.out.println("2. RemoveProductFromCart");
		    System.out.println("3. ShoppingCart");
		    System.out.println("4. Checkout");
		    System.out.println("5. Logout");
                    
                    String[] choices = {"ShowProducts","AddProductToCart","RemoveProductFromCart","ShoppingCart","Checkout","Logout"};

                System.out.println("Select the number which u want to choose ");
                int choice = in.hasNextInt() ? in.nextInt() : -1;
                in.nextLine();
                if(choice>=choices.length || choice<0){
						System.out.println("Wrong choice ");
						continue;
					}
					command = choices[choice];

				}
				else{
						System.out.println("Followig functionality are provided by our ecommerce app");
		                System.out.println("0. Login");
				        System.out.println("1. Signup");
						System.out.println("2. ShowProducts");
						

		                // A guest can pick ShowProducts, but that case needs a logged-in user, so
		                // it only prints the login message.
		                String choices[] = {"Login","Signup","ShowProducts"};

		                System.out.println("Select the number which u want to choose ");
		                int choice = in.hasNextInt() ? in.nextInt() : -1;
		                in.nextLine();
		                if(choice>=choices.length || choice<0){
							System.out.println("Wrong choice ");
							continue;
						}
						command = choices[choice];
				}
			}
			
				// An empty command matches no case, so nothing runs and the loop asks again.
				switch(command){

					// An unknown id and a wrong password print the same message, and a failed
					// attempt leaves nobody logged in.
					case "Login":
						try{
							System.out.println("Enter your userid");
							String id = in.nextLine();
							System.out.println("Enter your password");
							String pass = in.nextLine();
							if(users.containsKey(id)){
								if(pass.equals(users.get(id).getPassword())){
									System.out.println("Logged in successfull");
									loggedin = users.get(id);
								}
								else{
									System.out.println("Either Userid or password is incorrect");
								}
							}
							else{
								System.out.println("Either Userid or password is incorrect");
							}
						}
						catch(Exception e){
							e.printStackTrace(System.out);
						}
						break;
					case "Signup":
						// The new customer is stored but not logged in; the returned user is
						// dropped, so Login must be chosen next.
						createuser("customer",users);
						break;
					case "AddProduct":
						// The admin cases check the role again, even though only the admin menu
						// offers them.
						if(loggedin!=null && loggedin.Role=="admin"){
							addProduct(products);
						}
						else{
							System.out.println("Please login in with your account to add product");
						}
						break;
					case "UpdateProduct":
						if(loggedin!=null && loggedin.Role=="admin"){
							updateProduct(products);
						}
						else{
							System.out.println("Please login in with your account to add product");
						}
						break;
					case "DeleteProduct":
						if(loggedin!=null && loggedin.Role=="admin"){
							deleteProduct(products);
						}
						else{
							System.out.println("Please login in with your account to add product");
						}
						break;
					case "AddProductToCart":
						try{
							if(loggedin!=null && loggedin.Role=="customer"){
								System.out.println("Enter Product id which u want to add to cart");
								String productid = in.nextLine();
								if(products.containsKey(productid)){
									// The cart gets the catalog's own Product object, so adding
									// takes a unit from that product's stock.
									loggedin.cart.addProduct(products.get(productid));
								}
								else{
									System.out.println("product mapped to this id is not present");
								}
							}
							else{
								System.out.println("Please login in with your account to add product");
							}
						}
						catch(Exception e){
							e.printStackTrace(System.out);
						}
						break;
					case "RemoveProductFromCart":
						try{
							if(loggedin!=null && loggedin.Role=="customer"){
								System.out.println("Enter Product id which u want to remove from cart");
								String productid = in.nextLine();
								// The id is looked up in the catalog, so a product deleted there
								// can no longer be named for removal from a cart.
								if(products.containsKey(productid)){
									loggedin.cart.removeProduct(products.get(productid));
								}
								else{
									System.out.println("product mapped to this id is not present");
								}
							}
							else{
								System.out.println("Please login in with your account to add product");
							}
						}
						catch(Exception e){
							e.printStackTrace(System.out);
						}
						break;
					case "ShoppingCart":
						try{
							if(loggedin!=null && loggedin.Role=="customer"){
								HashMap<String,cartProduct> cartitems = loggedin.cart.cartProducts;
								if(cartitems.size()<=0){
									System.out.println("No products in your cart currently\n");
								}
								else{
									System.out.println("These are the products we have currently in your cart \n");
									// Each distinct product prints once, whatever its count in the
									// cart, and the price shown is per unit.
									for(cartProduct p:cartitems.values()){
											System.out.println("Name : " +p.product.Name + " Price : " + p.product.Price + " Description : "+ p.product.Description +  "\n");
									}
								}
							}
							else{
								System.out.println("Please login in with your account to see your shopping cart");
							}
						}
						catch(Exception e){
							e.printStackTrace(System.out);
						}
						break;
					case "ShowProducts":
						try{
							if(loggedin!=null){
								if(products.isEmpty()){
									System.out.println("No products to show at the current moment\n");
								}
								else{
									System.out.println("These are the products we have currently\n");
									for(Product p:products.values()){
											// Only the admin sees product ids; customers see only
											// name, price and description.
											if(loggedin.Role=="admin"){
												System.out.println("Id : "+p.Product_id +" ");
											}
												System.out.println("Name : " +p.Name + " Price : " + p.Price + " Description : "+ p.Description +  "\n");
									}
								}
							}
							else{
								System.out.println("Please login in with your account to see the products available");
							}
						}
						catch(Exception e){
							e.printStackTrace(System.out);
						}
						break;
					case "Checkout":
						// The units left stock when they were added, so checking out shows the
						// total and starts an empty cart.
						if(loggedin!=null && loggedin.Role=="customer"){
							System.out.println("Total amount : " + loggedin.cart.totalAmount);
							loggedin.cart = new ShoppingCart();
						}
						else{
							System.out.println("Please login in with your account to checkout");
						}
						break;
					case "Logout":
						// The cart lives on the User object kept in the users map, so it is still
						// there at the next login.
						loggedin = null;
						break;
					case "end":
						running=false;
						break;
				}
			}
			while(running);
		}
		catch(Exception e){
			// Only an exception that escapes the loop reaches here, such as the failed admin
			// creation, and it ends the program.
			e.printStackTrace();
		}
	}

	/**
	 * Reads the profile, a username not yet in users and a password, then stores the new User
	 * under that username and returns it. A failure for the admin role is rethrown as a new
	 * exception; for any other role the trace is printed and null is returned.
	 */
	public User createuser(String role,HashMap<String,User> users) throws Exception{
		try{
			Scanner in = new Scanner(System.in);
			System.out.println("Enter your Name");
			String name = in.nextLine();
			
			System.out.println("Enter your Address");
			String address = in.nextLine();
			
			System.out.println("Enter your Birth Date in dd/MM/yyyy format");
			Date  birthDate=null;
				// A date that does not parse prints a trace and leaves birthDate null; the account
				// is still created.
				try{birthDate = new SimpleDateFormat("dd/MM/yyyy").parse(in.nextLine());}catch(ParseException e){e.printStackTrace();}
			
			System.out.println("Enter your Username");
			String userid = in.nextLine();
			// Repeats until the typed name is free, so an existing account is never replaced.
			while(users.containsKey(userid)){
				System.out.println("Enter a Different username this is already in use");
				userid = in.nextLine();

			}
			
			System.out.println("Enter your password");
			String password = in.nextLine();
			System.out.println(role);
			User user = new User(name,address,birthDate,role);
			user.setPassword(password);
			users.put(userid,user);
			System.out.println("User Cretaed Successfully");
			return user;
		}
		catch(Exception e){
			if(role=="admin"){
				throw new Exception("unable to create admin user");
			}
			e.printStackTrace(System.out);
			return null;
		}

	}

	/**
	 * Price and quantity are parsed from whole lines. Text that is not a number throws, the catch
	 * prints it, and nothing is added because put comes last.
	 */
	public void addProduct(HashMap<String,Product> products){
		try{
			Scanner in = new Scanner(System.in);
			System.out.println("Enter Product Name");
			String name = in.nextLine();

			System.out.println("Enter Product Description");
			String description = in.nextLine();
			
			System.out.println("Enter Product id");
			String productid = in.nextLine();
			while(products.containsKey(productid)){
				System.out.println("Enter a Different productid this is already in use");
				productid = in.nextLine();
			}
			System.out.println("Enter product price");
			float price = Float.parseFloat(in.nextLine());

			System.out.println("Enter the no of quantity in the system");
			int quantity = Integer.parseInt( in.nextLine());


			Product product = new Product(name,productid,description,price,quantity);
			products.put(productid,product);
			System.out.println("product added successfully");

		}
		catch(Exception e){
			e.printStackTrace(System.out);
		}
	}
	/**
	 * Only an existing id is changed. Name and description are read as whole lines, and price and
	 * quantity as the next tokens, before being passed to the stored Product's update.
	 */
	public void updateProduct(HashMap<String,Product> products){
		try{
			Scanner in = new Scanner(System.in);
			
			System.out.println("Enter Product id which u want to update");
			String productid = in.nextLine();
			if(products.containsKey(productid)){
				
				System.out.println("Enter Product Name");
				String name = in.nextLine();

				System.out.println("Enter Product Description");
				String description = in.nextLine();
				
				System.out.println("Enter Product id");
				
				System.out.println("Enter product price");
				float price = in.nextFloat();

				System.out.println("Enter the no of quantity in the system");
				int quantity = in.nextInt();

				Product product = products.get(productid);
				product.update(name,description,price,quantity);
				System.out.println("Product updated successfully");

			}
			else{
				System.out.println("No such product with the particular id exists");
			}
		}
		catch(Exception e){
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Removes only the catalog entry; carts keep their cartProduct entries that point at the
	 * removed Product.
	 */
	public void deleteProduct(HashMap<String,Product> products){
		try{
			Scanner in = new Scanner(System.in);
			System.out.println("Enter Product id which u want to delete");
			String productid = in.nextLine();
			if(products.containsKey(productid)){
				products.remove(productid);
				System.out.println("Product deleted successfully");
			}
			else{
				System.out.println("No such product with the particular id exists");
			}
		}
		catch(Exception e){
			e.printStackTrace(System.out);
		}
	}


}
