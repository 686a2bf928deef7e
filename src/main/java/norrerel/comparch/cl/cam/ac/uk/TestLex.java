package norrerel.comparch.cl.cam.ac.uk;

import java.lang.reflect.Field;

import java_cup.runtime.Symbol;

/**
 * Runs the lexer on standard input and prints the name of each token it produces.
 */
public class TestLex {

    public static void main(String[] args)
		throws Exception
	{
		Symbol sym;
		Class<sym> sc = sym.class;             
		Scanner s = new Scanner(System.in);
		sym = s.next_token();
		// Token 0 is EOF in sym and ends the loop.
		while(sym.sym != 0)
		{
			// Every field of sym is compared, so constants sharing a value would all be printed.
			for(Field f : sc.getFields()) {
				if(((Integer)f.get(null)).equals((Integer)sym.sym)) {System.out.print(f.getName() + " ");}
			}
			sym = s.next_token();
		}
	}

}
