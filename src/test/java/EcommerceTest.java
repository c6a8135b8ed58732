/*
 * Drives the shop end to end by handing scripted lines to a replaced System.in and capturing
 * everything printed, then checks the output for messages or counts them. run swaps both streams,
 * starts Ecommerce, and restores them in finally. Tests build their input from the ADMIN,
 * SIGNUP_LOGIN and ADMIN_END constants and from add, so each argument is one step at a menu.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Iterator;
import org.junit.Test;

/**
 * Runs the shop as HelloWorld does, typing at it one line per read as a terminal does.
 */
public class EcommerceTest {
	/**
	 * Answers the startup prompts for the first account: name, address, birth date, username and
	 * password.
	 */
	static final String ADMIN = "Ann\n1 Main St\n01/02/1990\nadmin\nsecret";
	/**
	 * Guest choice 1 signs up bob with password pw, then choice 0 logs in with the same pair.
	 */
	static final String SIGNUP_LOGIN = "1\nBob\n2 High St\n01/01/2000\nbob\npw\n0\nbob\npw";
	/**
	 * Logs the admin back in, then choice 4 at the admin menu ends the run.
	 */
	static final String ADMIN_END = "0\nadmin\nsecret\n4";

	static String add(String id,String price,int stock){
		// Admin choice 0 followed by name "Item <id>", description "desc", the id, the price and
		// the stock count.
		return "0\nItem "+id+"\ndesc\n"+id+"\n"+price+"\n"+stock;
	}

	/** Each argument may hold several lines; every read hands out the next one. */
	static String run(String... input){
		// Joining and then splitting makes one list entry per line, whether the lines came in one
		// argument or several.
		Iterator<String> lines = Arrays.asList(String.join("\n",input).split("\n")).iterator();
		InputStream terminal = new InputStream(){
			public int read(){
				// A single-byte read fails the test, so only the bulk read below feeds the shop.
				throw new UnsupportedOperationException();
			}
			// Hands out exactly one line per call, as a terminal does, and returns -1 once the
			// script runs out.
			public int read(byte[] b,int off,int len){
				if(!lines.hasNext()) return -1;
				byte[] line = (lines.next()+"\n").getBytes();
				System.arraycopy(line,0,b,off,line.length);
				return line.length;
			}
		};
		// The originals are kept so finally can put them back even if startEcommerce throws;
		// otherwise later tests would read the spent script.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try{
			System.setIn(terminal);
			// Autoflush makes sure every println reaches the buffer before it is read.
			System.setOut(new PrintStream(printed,true));
			new Ecommerce().startEcommerce();
		}
		finally{
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	static int count(String text,String part){
		// Limit -1 keeps trailing empty pieces, so a match at the very end still counts:
		// count("a.b.",".") splits into "a","b","" and gives 2. Quoting treats the part literally.
		return text.split(java.util.regex.Pattern.quote(part),-1).length-1;
	}

	@Test
	public void startMakesTheAdminEvenWithAnUnparseableBirthDate(){
		String out = run("Ann\n1 Main St\nnot a date\nadmin\nsecret","4");
		assertTrue(out.contains("User Cretaed Successfully"));
		assertTrue(out.contains("Now a admin user is created and logged in"));
		assertTrue(out.contains("0. AddProduct"));
	}

	@Test
	public void outOfRangeChoiceAsksAgainAndFourEnds(){
		// 9, -1 and x each give one "Wrong choice", so the menu is shown four times; 4 ends the
		// run and the final "3" is never read.
		String out = run(ADMIN,"9","-1","x","4","3");
		assertEquals(3,count(out,"Wrong choice"));
		assertEquals(4,count(out,"Select the number"));
		assertFalse(out.contains("No products to show"));
	}

	@Test
	public void addProductAsksForAFreeIdAndRejectsABadPrice(){
		// The second add reuses p1, is asked again, gives p2 and then fails on price "abc", so p2
		// is never listed.
		String out = run(ADMIN,add("p1","1.5",5),"0\nPear\nd\np1\np2\nabc","3","4");
		assertTrue(out.contains("product added successfully"));
		assertTrue(out.contains("Enter a Different productid this is already in use"));
		assertTrue(out.contains("NumberFormatException"));
		assertTrue(out.contains("Id : p1"));
		assertFalse(out.contains("Id : p2"));
	}

	@Test
	public void updateProductReplacesAllButTheId(){
		// p1 is updated to stock 0, zz is missing and the bad price fails, so only one update
		// succeeds; bob then finds p1 unavailable.
		String out = run(ADMIN,add("p1","1.5",5),"1\np1\nBig Apple\nvery red\n1.75\n0","1\nzz","1\np1\nPear\nd\nabc","3",
			"5",SIGNUP_LOGIN,"1\np1","5",ADMIN_END);
		assertTrue(out.contains("Id : p1 \nName : Big Apple Price : 1.75 Description : very red"));
		assertTrue(out.contains("No such product with the particular id exists"));
		assertEquals(1,count(out,"Product updated successfully"));
		assertTrue(out.contains("this item is currently not available"));
	}

	@Test
	public void deleteProductRemovesItFromTheList(){
		String out = run(ADMIN,add("p1","1.5",5),add("p2","2",5),"2\np1","2\np1","3","4");
		assertTrue(out.contains("Product deleted successfully"));
		assertTrue(out.contains("No such product with the particular id exists"));
		assertFalse(out.contains("Id : p1"));
		assertTrue(out.contains("Id : p2"));
	}

	@Test
	public void adminShowProductsListsIdsOrSaysThereAreNone(){
		String out = run(ADMIN,"3",add("p1","1.5",5),"3","4");
		assertTrue(out.contains("No products to show at the current moment"));
		assertTrue(out.contains("Id : p1 \nName : Item p1 Price : 1.5 Description : desc"));
	}

	@Test
	public void logoutShowsTheGuestMenuAndTheAdminCanLogInAgainToEnd(){
		// Each "2" at the guest menu asks for a login, once after the admin logs out and once
		// after bob does.
		String out = run(ADMIN,"5","x","2",SIGNUP_LOGIN,"x","5","2",ADMIN_END,"3");
		assertEquals(2,count(out,"Please login in with your account to see the products available"));
		assertEquals(2,count(out,"Logged in successfull"));
		assertFalse(out.contains("No products to show"));
	}

	@Test
	public void signupAsksForAFreeUsernameAndDoesNotLogIn(){
		// "admin" is taken, so signup asks again and takes bob; the next "2" still meets the guest
		// menu.
		String out = run(ADMIN,"5","1\nBob\n2 High St\n01/01/2000\nadmin\nbob\npw","2",ADMIN_END);
		assertTrue(out.contains("Enter a Different username this is already in use"));
		assertTrue(out.contains("customer\nUser Cretaed Successfully"));
		assertTrue(out.contains("Please login in with your account to see the products available"));
		assertFalse(out.contains("1. AddProductToCart"));
	}

	@Test
	public void loginNeedsTheRightPassword(){
		String out = run(ADMIN,"5",SIGNUP_LOGIN,"5","0\nbob\nwrong","0\nnobody\npw",ADMIN_END);
		assertEquals(2,count(out,"Either Userid or password is incorrect"));
		assertEquals(1,count(out,"1. AddProductToCart"));
	}

	@Test
	public void customerShowProductsHidesIds(){
		String out = run(ADMIN,add("p1","1.5",5),"5",SIGNUP_LOGIN,"0","5",ADMIN_END);
		assertTrue(out.contains("Name : Item p1 Price : 1.5 Description : desc"));
		assertFalse(out.contains("Id : "));
	}

	@Test
	public void addProductToCartTakesStock(){
		// With one unit in stock the first add succeeds and the second finds it unavailable.
		String out = run(ADMIN,add("p1","1.5",1),"5",SIGNUP_LOGIN,"1\np1","1\np1","1\nzz","5",ADMIN_END);
		assertEquals(1,count(out,"Product added to cart successfully"));
		assertTrue(out.contains("this item is currently not available"));
		assertTrue(out.contains("product mapped to this id is not present"));
	}

	@Test
	public void removeProductFromCartGivesStockBack(){
		// Removing p1 gives its one unit back, so adding it again succeeds; p2 was never added.
		String out = run(ADMIN,add("p1","1.5",1),add("p2","2",1),"5",SIGNUP_LOGIN,
			"1\np1","2\np1","1\np1","2\np2","5",ADMIN_END);
		assertEquals(2,count(out,"Product added to cart successfully"));
		assertTrue(out.contains("Product removed from cart successfully"));
		assertTrue(out.contains("product not there in your cart"));
	}

	@Test
	public void shoppingCartListsItsProducts(){
		String out = run(ADMIN,add("p1","1.5",5),"5",SIGNUP_LOGIN,"3","1\np1","3","5",ADMIN_END);
		assertTrue(out.contains("No products in your cart currently"));
		assertTrue(out.contains("in your cart \n\nName : Item p1 Price : 1.5 Description : desc"));
	}

	@Test
	public void checkoutShowsTheTotalAndEmptiesTheCart(){
		// Checkout should total 1.5 + 2.25 = 3.75 and leave the cart empty.
		String out = run(ADMIN,add("p1","1.5",5),add("p2","2.25",5),"5",SIGNUP_LOGIN,
			"1\np1","1\np2","4","3","5",ADMIN_END);
		assertTrue(out.contains("Total amount : 3.75"));
		assertTrue(out.contains("No products in your cart currently"));
	}

	@Test
	public void cartCountsUnitsOfTheSameProduct(){
		// Two adds take stock from 5 to 3; one removal gives 4 with one unit in the cart, and the
		// second drops the entry, restoring 5 and a zero total.
		Product apple = new Product("Apple","p1","red",1.5f,5);
		ShoppingCart cart = new ShoppingCart();
		cart.addProduct(apple);
		cart.addProduct(apple);
		cart.removeProduct(apple);
		assertEquals(1,cart.cartProducts.get("p1").quantity);
		assertEquals(1.5f,cart.totalAmount,0);
		assertEquals(4,apple.quantity);
		cart.removeProduct(apple);
		assertFalse(cart.cartProducts.containsKey("p1"));
		assertEquals(0f,cart.totalAmount,0);
		assertEquals(5,apple.quantity);
	}
}
