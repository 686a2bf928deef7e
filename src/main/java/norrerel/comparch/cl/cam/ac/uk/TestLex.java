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
		Symbol token;
		Scanner s = new Scanner(System.in);
		token = s.next_token();
		while(token.sym != sym.EOF)
		{
			// Every field of sym is compared, so constants sharing a value would all be printed.
			for(Field f : sym.class.getFields()) {
				if(f.get(null).equals(token.sym)) {System.out.print(f.getName() + " ");}
			}
			token = s.next_token();
		}
	}

}
