package com.melnelor.pcc;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the privilege service. The scan covers com.melnelor so that the ORUP adapter is found.
 */
@SpringBootApplication(scanBasePackages = "com.melnelor")
public class PccApplication {

	public static void main(String[] args) {
		SpringApplication.run(PccApplication.class, args);
	}
}
