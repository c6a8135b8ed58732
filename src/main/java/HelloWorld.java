/**
 * Entry point that builds an Ecommerce and runs its console loop.
 */
public class HelloWorld{

     public static void main(String []args){
        Ecommerce ecom = new Ecommerce();
        ecom.startEcommerce();
     }
}
